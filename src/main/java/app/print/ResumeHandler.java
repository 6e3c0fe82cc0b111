package app.print;

public final class ResumeHandler extends CompletionBase {

	public final int kind;

	public final Object target;

	public ResumeHandler( Object obj, int i ) {

		super();

		kind = i;

		target = obj;

	}

	@Override
	public final void onException( Throwable th ) {

		// Kind 0 hands th to an Invokable target. Any other kind resumes a ResumeTarget
		// target from the owner's state and ignores th.
		switch (kind) {

			case 0 : {

				( (Invokable) target ).invoke( th );

				return;

			}

			default : {

				Object obj1 = getOwner().getState();

				boolean flag = obj1 instanceof FailureResult2;

				ResumeTarget obj = (ResumeTarget) target;

				if( flag ) obj.resumeWith( ResultFailures.create( ( (FailureResult2) obj1 ).cause ) );

				else obj.resumeWith( ResultUtils2.unwrapState( obj1 ) );

				return;

			}

		}

	}

	@Override
	public final Object invoke( Object obj ) {

		// Both branches cast the argument to Throwable.
		switch (kind) {

			case 0 : {

				onException( (Throwable) obj );

				return UnitValue.INSTANCE;

			}

			default : {

				onException( (Throwable) obj );

				return UnitValue.INSTANCE;

			}

		}

	}

}
