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

		// Kind 0 hands th to an Invokable target. Any other kind resumes a ResultContinuation4
		// target from the owner's state and ignores th.
		switch (kind) {

			case 0 : {

				( (Invokable) target ).invoke( th );

				return;

			}

			default : {

				Object obj1 = getOwner().getState();

				boolean flag = obj1 instanceof FailureResult2;

				ResultContinuation4 obj = (ResultContinuation4) target;

				if( flag ) obj.resumeWith( TypeUtilities.failure( ( (FailureResult2) obj1 ).cause ) );

				else obj.resumeWith( Logger.unwrapState( obj1 ) );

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
