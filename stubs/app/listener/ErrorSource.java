// Stand-in for a library copy's error source: a forwarder passes errors on with the subscriber it
// belongs to (this$0, the name its caller reads).
package app.listener;

public class ErrorSource {
    public static class Subscriber {
        public static class Forwarder {
            public final Subscriber this$0;

            public Forwarder(Subscriber subscriber) {
                this.this$0 = subscriber;
            }
        }
    }
}
