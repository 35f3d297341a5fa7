package cz.dorvezo.commons.eventbus;

import android.os.Handler;
import android.os.Looper;

import cz.dorvezo.commons.Disposable;
import cz.dorvezo.commons.util.CollectionUtil;
import cz.dorvezo.commons.util.ThreadUtil;

import java.util.Objects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Event bus, subscribe various objects by different classes.
 * Simply subscribed by the nodes, in order to communicate freely without having direct connection.
 */
public final class EventBus {
	/**
	 * Subscriber holders by namespace; the null key holds subscribers without a namespace
	 */
	private final Map<Namespace, SubscriberHolder> mHolders = new HashMap<>();

	/**
	 * Subscribe to events of the given class outside of any {@link Namespace}.
	 */
	public <T extends Event> Disposable subscribe(final Class<T> cls, final Subscriber<T> subscriber) {
		return subscribeReal(null, cls, null, subscriber);
	}

	/**
	 * Subscribe for events emitted in this {@link Namespace}
	 */
	public <T extends Event> Disposable subscribe(final Namespace namespace, final Class<T> cls, final Subscriber<T> subscriber) {
		Objects.requireNonNull(namespace, "namespace is null");
		return subscribeReal(namespace, cls, null, subscriber);
	}

	/**
	 * Subscribe async to the current thread
	 * IMPORTANT: this must be called on a thread that has a looper. Otherwise there is no queue to create the handler
	 * with
	 */
	public <T extends Event> Disposable subscribeAsync(final Class<T> cls, final Subscriber<T> subscriber) {
		final Handler h = new Handler(Looper.myLooper());
		return subscribeAsync(cls, h, subscriber);
	}

	/**
	 * Subscribe to events emitted in given {@link Namespace} and consume them asynchronously on current thread
	 * IMPORTANT: this must be called on a thread that has a looper. Otherwise there is no queue to create the handler
	 * with
	 */
	public <T extends Event> Disposable subscribeAsync(final Namespace namespace, final Class<T> cls,
													   final Subscriber<T> subscriber) {
		final Handler h = new Handler(Looper.myLooper());
		return subscribeAsync(namespace, cls, h, subscriber);
	}

	/**
	 * Subscribe async to another thread (given by the handler being it's looper's message queue)
	 */
	public <T extends Event> Disposable subscribeAsync(final Class<T> cls, final Handler h, final Subscriber<T> subscriber) {
		Objects.requireNonNull(h, "handler is null");
		return subscribeReal(null, cls, h, subscriber);
	}

	/**
	 * Subscribe to events emitted in given {@link Namespace} and consume them asynchronously in defined thread
	 * (by {@link Handler})
	 */
	public <T extends Event> Disposable subscribeAsync(final Namespace namespace, final Class<T> cls, final Handler h,
													   final Subscriber<T> subscriber) {
		Objects.requireNonNull(namespace, "namespace is null");
		Objects.requireNonNull(h, "handler is null");
		return subscribeReal(namespace, cls, h, subscriber);
	}

	/**
	 * Emit the given event. It will be delivered to all matching subscribers in unspecified {@link Namespace}.
	 * Shared {@link Subscriber}s, that is subscribers unspecified {@link Namespace}, use global class-space.
	 * See {@link #emit(Namespace, Event)} for restricting emits to a namespace
	 */
	public void emit(final Event event) {
		emitReal(null, null, event);
	}

	/**
	 * Emit the given event to {@link Namespace} namespace. It will be delivered to all matching subscribers in this
	 * {@link Namespace}
	 * The delivery starts in this given {@link Namespace} and correctly follows to its parents, to the very root
	 * If you want to stop at another {@link Namespace}, use {@link #emit(Namespace, Namespace, Event)}
	 */
	public void emit(final Namespace namespace, final Event event) {
		Objects.requireNonNull(namespace, "namespace is null");
		emitReal(namespace, null, event);
	}

	/**
	 * Emit the given event to given namespace. It will be delivered to all matching subscribers, in given namespace
	 * and parent namespaces, given the {@link Namespace#parent()} is not null. Additionally, if stop namespace is
	 * reached, propagation stops at that namespace / event is not propagated further
	 */
	public void emit(final Namespace namespace, final Namespace stopNamespace, final Event event) {
		Objects.requireNonNull(namespace, "namespace is null");
		Objects.requireNonNull(stopNamespace, "stopNamespace is null");
		emitReal(namespace, stopNamespace, event);
	}

	private void emitReal(
			Namespace namespace,
			final Namespace stopNamespace,
			final Event event) {
		Objects.requireNonNull(event, "event is null");
		// The origin is captured once at the emit call, so every holder along the chain receives
		// the same origin.
		final Subscriber.EventOrigin origin = Subscriber.EventOrigin.create(ThreadUtil.getCurrentStackTrace(1));
		final Set<Namespace> visited = new HashSet<>();

		// visited stops a cycle in the parent chain. For example, if A's parent is B and B's
		// parent is A, the walk returns to A and throws below. HashSet accepts the null namespace.
		while (!visited.contains(namespace)) {
			final SubscriberHolder holder;
			synchronized (this) {
				holder = mHolders.get(namespace);
			}
			if (holder != null) {
				holder.emit(event, origin);
			}

			// Namespaces are compared by identity. A stop of null means the walk continues past
			// the root into the null holder, so namespaced emits also reach subscribers without a
			// namespace.
			if (namespace == stopNamespace)
				return;
			// Reaching the root without meeting a non-null stop throws. By then, every holder
			// along the chain has already received the event.
			if (namespace == null)
				throw new IllegalArgumentException("Stop namespace is not in parent chain of namespace");
			visited.add(namespace);
			namespace = namespace.parent();
		}

		// Here namespace is the first one visited twice.
		final String namespaceName = namespace.toString();
		throw new RuntimeException("Namespace " + namespaceName + " has cyclic dependency");
	}

	private synchronized <T extends Event> Disposable subscribeReal(
			final Namespace namespace,
			final Class<T> eventClass,
			final Handler h,
			final Subscriber<T> subscriber) {
		Objects.requireNonNull(eventClass, "eventClass is null");
		Objects.requireNonNull(subscriber, "subscriber is null");

		CollectionUtil.getPutIfAbsent(mHolders, namespace, new SubscriberHolder())
			.subscribe(eventClass, h, subscriber);
		// The disposable keeps the namespace, so unsubscribing goes to the same holder the
		// subscriber was added to.
		return Disposable.fromRunnable(() -> unsubscribe(namespace, subscriber));
	}

	/**
	 * Remove the subscriber and drop the holder of the namespace once it is empty
	 */
	private synchronized void unsubscribe(final Namespace namespace, final Subscriber<? extends Event> subscriber) {
		final SubscriberHolder holder = mHolders.get(namespace);
		holder.unsubscribe(subscriber);
		// Empty holders are dropped so namespaces that are no longer used do not stay as keys.
		if (holder.isEmpty()) {
			mHolders.remove(namespace);
		}
	}
}
