package backend;

/** A refusal the app shows the user: answered with status "1" and this message. */
final class ApiException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    ApiException(String message) {
        super(message);
    }
}
