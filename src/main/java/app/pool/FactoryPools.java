package app.pool;

import android.util.Log;

import d.j.k.c_2;
import d.j.k.e_2;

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
    public static <T extends Poolable> c_2<T> create(int i, Factory<T> factory) {
        // The double cast is needed because Resetter<Object> cannot be cast straight to
        // Resetter<T>. It is sound because EMPTY_RESETTER ignores its argument.
        return new FactoryPool<>(new e_2<>(i), factory, (Resetter<T>) (Resetter<?>) EMPTY_RESETTER);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        e.b.a.s.k.d_2 getStateVerifier();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    public static final class FactoryPool<T> implements c_2<T> {
        public final Factory<T> factory;
        public final c_2<T> pool;
        public final Resetter<T> resetter;

        public FactoryPool(c_2<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        // Takes an object from the pool, creating a new one when the pool is empty.
        @Override
        public T b() {
            T acquire = this.pool.b();
            if (acquire == null) {
                acquire = this.factory.create();
                // Level 2 is Log.VERBOSE, so this runs only when verbose logging is on.
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + acquire.getClass());
                }
            }
            // The flag is cleared here on acquire and set in a() on release, so these two steps
            // must stay paired.
            if (acquire instanceof Poolable) {
                ((e.b.a.s.k.d_2.b) ((Poolable) acquire).getStateVerifier()).a = false;
            }
            return acquire;
        }

        // Resets the object and hands it back to the pool.
        @Override
        public boolean a(T t) {
            if (t instanceof Poolable) {
                ((e.b.a.s.k.d_2.b) ((Poolable) t).getStateVerifier()).a = true;
            }
            // Reset runs before the object goes back, so later callers of b() get it without
            // leftover state.
            this.resetter.reset(t);
            return this.pool.a(t);
        }
    }
}
