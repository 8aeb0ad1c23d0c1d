package AdStateEvents;

import com.fenrizo.ads.gromore.AdRequestState;

/** A state event of a load (ads.init.GroMoreInitializer), as the reward loader builds it. */
public final class GroMoreInitializer extends ads.init.GroMoreInitializer {
    public GroMoreInitializer(AdRequestState request) {
        super(request);
    }

    public GroMoreInitializer(int kind) {
        super(kind);
    }
}
