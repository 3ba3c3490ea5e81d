package lib.core.common.listener;

/**
 * Marks the album screens the image adapters hold; nothing is called on it.
 */
public interface StateListener {
}
