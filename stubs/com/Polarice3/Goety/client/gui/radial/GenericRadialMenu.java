// Stand-in for Goety's GenericRadialMenu: only closing is asked of it.
package com.Polarice3.Goety.client.gui.radial;

public class GenericRadialMenu {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
