/*
 * Wraps one row of the free-buy list so that a multi-type adapter can pick the layout from
 * getItemType. Each constructor sets only the payload its row needs, and the type-only one leaves
 * both goods null for the title row. Nothing ties the type to the payload, so the caller must pair
 * FreeGoodsInfo and PersonalGoodsInfo with their matching types.
 */
package app.freebuy;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solravo.app.model.home.FreeGoodsInfo;
import com.solravo.app.model.home.PersonalGoodsInfo;

/**
 * One row of the free-buy list: type 1 a free goods, type 2 a personal goods, type 3 the title of
 * the personal goods section.
 */
public class FreeBuyItem implements MultiItemEntity {
    private int itemType;
    private FreeGoodsInfo freeGoods;
    private PersonalGoodsInfo personalGoods;

    public FreeBuyItem(int itemType) {
        this.itemType = itemType;
    }

    public FreeBuyItem(int itemType, FreeGoodsInfo freeGoods) {
        this.itemType = itemType;
        this.freeGoods = freeGoods;
    }

    public FreeBuyItem(int itemType, PersonalGoodsInfo personalGoods) {
        this.itemType = itemType;
        this.personalGoods = personalGoods;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public FreeGoodsInfo getFreeGoods() {
        return freeGoods;
    }

    public PersonalGoodsInfo getPersonalGoods() {
        return personalGoods;
    }
}
