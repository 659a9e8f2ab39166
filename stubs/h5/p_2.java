// Stand-in for Firebase Crashlytics (a service; not served here), under the minified names the app's
// merged dispatcher calls. Crashlytics never starts here, so no breadcrumb handler is registered.
// p_2: the breadcrumb handler; a its core (d the start time, g the controller, whose worker e runs
// each write).
package h5;

public class p_2 {
    public final Core a;

    public p_2(Core core) {
        this.a = core;
    }

    public static class Core {
        public final long d;
        public final Controller g;

        public Core(long startTime, Controller controller) {
            this.d = startTime;
            this.g = controller;
        }
    }

    public static class Controller {
        public final Worker e = new Worker();
    }

    public static class Worker {
        public void n(Runnable task) {
            task.run();
        }
    }
}
