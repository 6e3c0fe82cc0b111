/*
 * Abstract base for a member identified by its declaring class and a NameAndType descriptor. That
 * pair drives the human-readable name, equality and hashing, so subclasses get value semantics
 * keyed on it. The constructor rejects a null declaring class but does not check the descriptor.
 */
package app.print;

public abstract class ClassMember extends ForwardingItem {
    public final Handler2 declaringClass;

    public final NameAndType memberDescriptor;

    public ClassMember(Handler2 declaringClass,
                       NameAndType memberDescriptor) {
        if (declaringClass == null) {
            throw new NullPointerException("definingClass == null");
        }

        this.declaringClass = declaringClass;
        this.memberDescriptor = memberDescriptor;
    }

    @Override
    public final String describeName() {
        return declaringClass.classType.toHuman()
                + '.' + memberDescriptor.describeName();
    }

    @Override
    public final boolean equals(Object other) {
        // Because getClass is compared, two members of different subclasses with the same class
        // and descriptor are unequal.
        if ((other == null) || (getClass() != other.getClass())) {
            return false;
        }

        ClassMember otherMember = (ClassMember) other;

        return declaringClass.equals(otherMember.declaringClass) &&
                memberDescriptor.equals(otherMember.memberDescriptor);
    }

    @Override
    public final int hashCode() {
        // Multiplies the class hash by 31 and XORs in the descriptor hash, using the same two
        // fields that equals compares.
        return (declaringClass.hashCode() * 31)
                ^ memberDescriptor.hashCode();
    }

    @Override
    public final String toString() {
        return typeName() + '{' + describeName() + '}';
    }
}
