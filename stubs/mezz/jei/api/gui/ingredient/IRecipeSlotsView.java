// Stand-in for JEI's IRecipeSlotsView: the recipe's slots as shown; not read by the mod.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
