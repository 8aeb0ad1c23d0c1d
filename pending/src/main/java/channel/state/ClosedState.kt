package channel.state

/** Represents a channel that was closed with an optional [cause]. */
public class ClosedState(@JvmField public val cause: Throwable?) : ChannelState() {
    override fun equals(other: Any?): Boolean = other is ClosedState && cause == other.cause
    /**
     * A null cause hashes to 0, consistent with equals on two nulls.
     */
    override fun hashCode(): Int = cause.hashCode()
    override fun toString(): String = "Closed($cause)"
}
