package app.adapter;

import d.o.d.e0;
import d.o.d.j0;

/**
 * Passes the manager to the base class and adds nothing else.
 */
public class HomePagerAdapter extends j0 {
    public HomePagerAdapter(e0 manager) {
        super(manager);
    }
}
