package app.storage;

/**
 * Thrown by FastSave.getInstance() before FastSave.init has run.
 */
public class FastSaveException extends RuntimeException {

    /**
     * Unchecked, so callers of getInstance need not catch or declare it.
     */
    public FastSaveException(String message) {
        super(message);
    }
}
