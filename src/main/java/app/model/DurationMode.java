/*
 * Four duration rules; AudioItem parcels them by ordinal, so their order matters.
 */
package app.model;

public enum DurationMode {
    DEFAULT,
    FIXED_DURATION,
    MIN_DURATION,
    MIN_MAX_DURATION
}
