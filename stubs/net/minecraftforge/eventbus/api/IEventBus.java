// Stand-in for Forge's event bus (not Forge): keeps what is registered on it and hands each event
// to the static @SubscribeEvent methods of the registered classes that take it.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class IEventBus {
    public final List<Object> targets = new ArrayList<>();

    public void register(Object target) { targets.add(target); }

    public void post(Object event) throws ReflectiveOperationException {
        for (Object target : targets) {
            // Unlike Forge, registered objects never receive events here.
            if (!(target instanceof Class<?> type)) continue;
            for (Method method : type.getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(null, event);
            }
        }
    }
}
