package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.StateVerifier;

import java.lang.reflect.Method;

/**
 * Builds pools that create objects through a factory when the backing pool has none. Objects are
 * reset before they go back.
 */
public final class FactoryPools {
    public static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Nothing to reset.
        }
    };

    @SuppressWarnings("unchecked")
    public static <T extends Poolable> Pools.Pool<T> create(int i, Factory<T> factory) {
        // The double cast is needed because Resetter<Object> cannot be cast straight to
        // Resetter<T>. It is sound because EMPTY_RESETTER ignores its argument.
        return new FactoryPool<>(new Pools.SimplePool<>(i), factory, (Resetter<T>) (Resetter<?>) EMPTY_RESETTER);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        StateVerifier getStateVerifier();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Pools.Pool<T> pool;
        public final Resetter<T> resetter;

        public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        // Takes an object from the pool, creating a new one when the pool is empty.
        @Override
        public T acquire() {
            T acquire = this.pool.acquire();
            if (acquire == null) {
                acquire = this.factory.create();
                // Level 2 is Log.VERBOSE, so this runs only when verbose logging is on.
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + acquire.getClass());
                }
            }
            // The flag is cleared here on acquire and set in release(), so these two steps
            // must stay paired.
            if (acquire instanceof Poolable) {
                setRecycled(((Poolable) acquire).getStateVerifier(), false);
            }
            return acquire;
        }

        // Resets the object and hands it back to the pool.
        @Override
        public boolean release(T t) {
            if (t instanceof Poolable) {
                setRecycled(((Poolable) t).getStateVerifier(), true);
            }
            // Reset runs before the object goes back, so later callers of acquire() get it without
            // leftover state.
            this.resetter.reset(t);
            return this.pool.release(t);
        }
    }

    /**
     * Glide's StateVerifier offers no public way to set its recycled flag (setRecycled is
     * package-private), so the call goes through reflection.
     */
    static void setRecycled(StateVerifier verifier, boolean recycled) {
        try {
            Method method = StateVerifier.class.getDeclaredMethod("setRecycled", boolean.class);
            method.setAccessible(true);
            method.invoke(verifier, recycled);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
