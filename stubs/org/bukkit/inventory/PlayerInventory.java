// Stand-in (Bukkit API): 36 slots, 0-8 the hotbar
package org.bukkit.inventory;

public class PlayerInventory {
    private ItemStack[] contents = new ItemStack[36];
    private int heldSlot;

    public int getHeldItemSlot() { return heldSlot; }
    /**
     * Stores any value, whereas Bukkit rejects slots outside 0-8.
     */
    public void setHeldItemSlot(int slot) { heldSlot = slot; }
    public ItemStack getItem(int slot) { return contents[slot]; }
    public void setItem(int slot, ItemStack item) { contents[slot] = item; }
    public ItemStack[] getContents() { return contents.clone(); }
    public void setContents(ItemStack[] items) { contents = items.clone(); }
}
