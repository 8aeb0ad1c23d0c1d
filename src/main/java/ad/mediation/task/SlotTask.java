/*
 * Runnable with two jobs chosen by type: type 0 attaches a slot value set to its owner for an
 * activity and then releases that activity through TaskExecutor, while any other type passes an
 * event name and a map to a Listener.
 */
package ad.mediation.task;

import android.app.Activity;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;

import java.util.Map;

import eventsink.Listener;

public final class SlotTask implements Runnable {
    public final int type;
    public final Object ownerRef;
    public final Object valueSet;
    public final Object context;

    /**
     * Slot roles depend on type: for type 0 they are owner, value set and activity; for any other
     * type they are listener, event name and map.
     */
    public SlotTask(int i, Object eventSink, Object objectOrNull, Object objectOrNull2) {
        this.type = i;
        this.ownerRef = eventSink;
        this.valueSet = objectOrNull;
        this.context = objectOrNull2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                SlotOwner slotOwner = (SlotOwner) this.ownerRef;
                MediationAdSlotValueSet mediationAdSlotValueSet = (MediationAdSlotValueSet) this.valueSet;
                Activity activity = (Activity) this.context;
                slotOwner.attachSlot(mediationAdSlotValueSet, activity);
                TaskExecutor.releaseActivity(activity, SlotTask.class.getName());
                return;
            }
            default: {
                String str = (String) this.valueSet;
                Map map = (Map) this.context;
                ((Listener) this.ownerRef).onEvent(str, map);
                return;
            }
        }
    }
}
