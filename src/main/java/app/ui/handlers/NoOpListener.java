package app.ui.handlers;

/** No-op listener. */
public final class NoOpListener implements c.b.b.a.a.u.c_2 {
    /**
     * Shared stateless instance whose callback ignores every event.
     */
    public static final NoOpListener INSTANCE = new NoOpListener();
    @Override public final void a(c.b.b.a.a.u.b_2 event) {}
}
