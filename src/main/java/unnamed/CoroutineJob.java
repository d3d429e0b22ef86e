package unnamed;

import kotlinx.coroutines.Job;

/**
 * A coroutine's job (kotlinx's Job) under the name the code uses: the job a
 * JobCancellationException names as the one that was cancelled.
 */
public interface CoroutineJob extends Job {
}
