/*
 * Delivers named events to registered objects by reflection: an observer is stored under an event
 * type together with a method name, and sendNotification calls that method with the payload.
 * Observers are held through WeakReference, so registering does not keep them alive, and a
 * collected observer is skipped on send. addObserver replaces an existing entry, so each observer
 * appears at most once per type, and a type is dropped once its last observer is removed.
 */
package com.pribero.tiyushe.notification;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NotificationCenter {
    /**
     * The outer key is the event type and the inner map goes from weak reference to method name.
     * WeakReference does not override equals, so lookups match the reference object rather than
     * the observer, which is why every method scans for the referent.
     */
    private Map<String, Map<WeakReference<Object>, String>> obseverList = new HashMap<String, Map<WeakReference<Object>, String>>();

    public void sendNotification(String type, Object object) {
        Map<WeakReference<Object>, String> observerList = obseverList.get(type);
        if (observerList != null) {
            // Iterates a copy of the keys, so an observer that adds or removes observers inside
            // its callback does not cause a ConcurrentModificationException.
            for (WeakReference<Object> vObject : new ArrayList<WeakReference<Object>>(observerList.keySet())) {
                if (vObject == null) {
                    continue;
                }
                Object observer = vObject.get();
                if (observer == null) {
                    continue;
                }
                String vMethod = observerList.get(vObject);
                if (vMethod == null) {
                    continue;
                }
                Class<?> cls = observer.getClass();
                Method method;
                try {
                    // getMethod finds only a public method taking exactly one Object parameter; a
                    // missing method or one that throws is printed, and the loop moves on to the
                    // next observer.
                    method = cls.getMethod(vMethod, Object.class);
                    method.invoke(observer, object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void removeObserver(Object ko, String type) {
        Map<WeakReference<Object>, String> observerList = obseverList.get(type);
        if (observerList != null) {
            for (WeakReference<Object> vObject : observerList.keySet()) {
                if (vObject == null) {
                    continue;
                }
                Object observer = vObject.get();
                if (observer == ko) {
                    observerList.remove(vObject);
                    // Leaving at once is required, because iterating the key set further after
                    // remove would throw ConcurrentModificationException; only the first match is
                    // removed.
                    break;
                }
            }
            if (observerList.size() == 0) {
                obseverList.remove(type);
            }
        }
    }

    public void removeObserver(Object ko) {
        // iterate over a copy so emptied types can be removed without stopping the loop
        for (String key : new ArrayList<String>(obseverList.keySet())) {
            Map<WeakReference<Object>, String> observerList = obseverList
                    .get(key);
            if (observerList != null) {
                for (WeakReference<Object> vObject : observerList.keySet()) {
                    if (vObject == null) {
                        continue;
                    }
                    Object observer = vObject.get();
                    if (observer == ko) {
                        observerList.remove(vObject);
                        break;
                    }
                }
                if (observerList.size() == 0) {
                    obseverList.remove(key);
                }
            }
        }
    }

    public void addObserver(Object ko, String type, String method) {
        Map<WeakReference<Object>, String> observerList = obseverList.get(type);
        if (observerList != null) {
            boolean finded = false;
            for (WeakReference<Object> vObject : observerList.keySet()) {
                if (vObject == null) {
                    continue;
                }
                Object observer = vObject.get();
                if (observer == ko) {
                    observerList.remove(vObject);
                    finded = true;
                    // Re-registering keeps the same reference and swaps the method, e.g.
                    // addObserver(a,"login","onA") then addObserver(a,"login","onB") leaves one
                    // entry that calls onB.
                    observerList.put(vObject, method);
                    break;
                }
            }
            if (!finded) {
                observerList.put(new WeakReference<Object>(ko), method);
            }
        } else {
            observerList = new HashMap<>();
            observerList.put(new WeakReference<Object>(ko), method);
            obseverList.put(type, observerList);
        }
    }
}
