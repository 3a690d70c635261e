// Replacement of Play Core's service errors: kind 1 an update error, kind 2 a review error.
package errors;

public final class ServiceError extends RuntimeException
{
    public final int errorCode;
    public final int kind;

    public ServiceError(final int errorCode, final int kind) {
        super((kind == 2 ? "Review" : "Install") + " Error(" + errorCode + ")");
        this.errorCode = errorCode;
        this.kind = kind;
    }
}
