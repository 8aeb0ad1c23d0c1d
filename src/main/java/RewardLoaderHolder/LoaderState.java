/*
 * Hands stateListener to slot.AdSlotHolder and keeps nothing else; the class adds no fields or
 * methods.
 */
package RewardLoaderHolder;

/** The state of the reward loader's slot (slot.AdSlotHolder), as the reward loader names it. */
public final class LoaderState extends slot.AdSlotHolder {
    public LoaderState(Object stateListener, byte flags) {
        super(stateListener);
    }
}
