/*
 * Immutable generic pair of a lower and an upper value with value-based equality. Each bound is a
 * public final field and is also returned by two accessor methods that read the same field.
 * equals, hashCode and toString all use both bounds, and either bound may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents a pair of [lower] and [upper] bounds for approximation of an arbitrary value.
 */
public final class ApproximationBounds<T> {
    public ApproximationBounds(T lower, T upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public final T lower;
    public final T upper;

    public final T getLower() {
        return this.lower;
    }

    public final T getUpper() {
        return this.upper;
    }

    public final T lowerBound() {
        return this.lower;
    }

    public final T upperBound() {
        return this.upper;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ApproximationBounds)) {
            return false;
        } else {
            ApproximationBounds<?> other = (ApproximationBounds<?>) o;
            // Intrinsics.areEqual counts two nulls as equal and otherwise defers to equals on the
            // first argument.
            if (!Intrinsics.areEqual(this.lower, other.lower)) {
                return false;
            } else if (!Intrinsics.areEqual(this.upper, other.upper)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        T value = this.lower;
        // Lower hash times 31 plus upper hash, with null counting as 0; e.g. hashes 2 and 5 give
        // 2*31+5 = 67.
        int result = (value == null ? 0 : value.hashCode()) * 31;
        value = this.upper;
        result += value == null ? 0 : value.hashCode();
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ")";
    }
}
