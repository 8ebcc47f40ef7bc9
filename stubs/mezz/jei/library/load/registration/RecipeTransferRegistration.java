// Stand-in for JEI's registration of recipe transfer handlers: keeps the handlers added.
package mezz.jei.library.load.registration;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.library.transfer.RecipeTransferErrorTooltip;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class RecipeTransferRegistration implements IRecipeTransferRegistration {
    public final List<IRecipeTransferHandler<?, ?>> handlers = new ArrayList<>();

    @Override
    public IRecipeTransferHandlerHelper getTransferHelper() {
        return RecipeTransferErrorTooltip::new;
    }

    @Override
    public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(IRecipeTransferHandler<C, R> handler,
                                                                             RecipeType<R> recipeType) {
        // The recipe type is ignored here; JEI files each handler under its container class and
        // recipe type.
        handlers.add(handler);
    }
}
