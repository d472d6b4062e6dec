/*
 * Plain holder for a shop item's id, rank, slot, category and name, plus a display label built
 * from its price.
 */
package unnamed;

public final class ItemData {

    public String label;
    public String name;
    public byte category;
    public short itemId;
    public byte rank = 0;
    public byte slot = 0;

    public ItemData(String name, short itemId, byte rank, byte slot, short price, byte category) {
        this.itemId = itemId;
        this.rank = rank;
        this.slot = slot;
        // The label is the price followed by the second saleExpiryLabels entry; for example, price
        // 50 gives "50" plus that label.
        label = new StringBuffer(String.valueOf(price)).append(GameResources.saleExpiryLabels[1]).toString();
        this.name = name;
        this.category = category;
    }
}
