// Stand-in for JEI's user-facing transfer error: a tooltip message.
package mezz.jei.library.transfer;

import mezz.jei.api.recipe.transfer.IRecipeTransferError;

import net.minecraft.network.chat.Component;

public record RecipeTransferErrorTooltip(Component message) implements IRecipeTransferError {
}
