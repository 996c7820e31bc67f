// Stand-in for the event bus under its obfuscated name (v.a.a.c): org.greenrobot's EventBus, with
// b() the one default bus and a(event) a post.
package v.a.a;

import org.greenrobot.eventbus.EventBus;

public class c extends EventBus {

    private static final c DEFAULT = new c();

    public static c b() {
        return DEFAULT;
    }

    public void a(Object event) {
        post(event);
    }
}
