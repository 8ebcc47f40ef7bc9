// Stand-in for Curios' DynamicStackHandler: the stacks of one curio slot type.
package top.theillusivec4.curios.common.inventory;

import net.minecraftforge.items.ItemStackHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class DynamicStackHandler extends ItemStackHandler implements IDynamicStackHandler {
    public DynamicStackHandler(int size) {
        super(size);
    }
}
