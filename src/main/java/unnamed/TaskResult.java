/*
 * Carries either a ScaleTarget value or a Throwable error; each constructor sets one of the two
 * and leaves the other null.
 */
package unnamed;

import java.util.Arrays;

public final class TaskResult {
    public final Throwable error;
    public final ScaleTarget value;

    public TaskResult(ScaleTarget value) {
        this.value = value;
        this.error = null;
    }

    public TaskResult(Throwable error) {
        this.error = error;
        this.value = null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (o instanceof TaskResult) {
                TaskResult other = (TaskResult) o;
                ScaleTarget value = this.value;
                // Two results are equal when this value equals the other's value, or when both
                // errors have identical toString text; two distinct instances whose value and
                // error are both null never compare equal.
                if (value != null && value.equals(other.value)) {
                    return true;
                }

                Throwable error = this.error;
                if (error != null && other.error != null) {
                    CharSequence ownText = error.toString();
                    CharSequence otherText = other.error.toString();
                    if (ownText.equals(otherText)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.value, this.error == null ? null : this.error.toString()});
    }
}
