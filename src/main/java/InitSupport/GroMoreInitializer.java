package InitSupport;

/** The OAID callback queue (ads.init.GroMoreInitializer), as the UMeng setup builds it. */
public final class GroMoreInitializer extends ads.init.GroMoreInitializer {
    public GroMoreInitializer(int kind) {
        super(kind);
    }
}
