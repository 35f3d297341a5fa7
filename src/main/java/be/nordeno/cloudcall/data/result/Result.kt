/*
 * Outcome of an operation: Success carries data, and Failure carries a BaseErrorResult. Failure
 * extends Result<Nothing>, so it fits any Result<T>.
 */
package be.nordeno.cloudcall.data.result

sealed class Result<out T> {

    class Success<out T>(val successData: T) : Result<T>() {
        fun <R> map(transform: (T) -> R) = Success(transform(successData))
    }

    class Failure(val errorData: BaseErrorResult) : Result<Nothing>()

    fun isSuccessful(): Boolean = this is Success

    /**
     * For a Failure, transform is never called and the same errorData is carried over.
     */
    fun <R> mapSuccess(transform: (T) -> R): Result<R> {
        return when (this) {
            is Success -> Success(transform(this.successData))
            is Failure -> Failure(this.errorData)
        }
    }
}
