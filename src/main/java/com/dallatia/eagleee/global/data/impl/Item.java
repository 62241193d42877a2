/*
 * Models a tree of items: each Item pairs an IType with an IData and may hold child Items, and the
 * nested Data pairs its own IType with an IInfo payload. ItemType and DataType each wrap an int
 * code, and zero means unsupported. All fields are public and mutable, so an item can be built
 * through a constructor or by setting fields in any order.
 */
package com.dallatia.eagleee.global.data.impl;

import com.dallatia.eagleee.global.data.IItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Default implementation of {@link IItem}.
 *
 * @see IItem
 */
public class Item implements IItem<Item> {
    public IType type;
    public IData data;
    /**
     * Null until setSubItems or addSubItem runs, so getSubItems returns null for an item built
     * without children.
     */
    public List<Item> subItems;

    public Item() {
    }

    @Override
    public IData getData() {
        return data;
    }

    @Override
    public List<Item> getSubItems() {
        return subItems;
    }

    @Override
    public IType getType() {
        return type;
    }

    @Override
    public void setData(IData data) {
        this.data = data;
    }

    @Override
    public void setSubItems(List<Item> subItems) {
        // Keeps the caller's list reference, so later addSubItem calls append to that same list.
        this.subItems = subItems;
    }

    @Override
    public void setType(IType type) {
        this.type = type;
    }

    public Item(IType type, IData data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public void addSubItem(Item item) {
        // Creates the list lazily on the first add; a list that is already present is reused.
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(item);
    }

    public Item(IType type, IData data, List<Item> subItems) {
        this.type = type;
        this.data = data;
        this.subItems = subItems;
    }

    /**
     * Specify item's type.
     */
    public static final class ItemType implements IType {
        /**
         * isSupport is false only for 0, which is the no-argument default; values such as 3 or -1
         * both count as supported.
         */
        public int value;

        public ItemType() {
        }

        public ItemType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        @Override
        public boolean isSupport() {
            return value != 0;
        }

        @Override
        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Specify data's type.
     */
    public static final class DataType implements IType {
        /**
         * Follows the same rule as ItemType.value: every non-zero code is supported.
         */
        public int value;

        public DataType() {
        }

        public DataType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        @Override
        public boolean isSupport() {
            return value != 0;
        }

        @Override
        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Encapsulate the item data, different types of informations have different types of data encapsulating.
     */
    public static final class Data implements IData {
        /**
         * Payload kind, independent of the owning Item's type; info holds the content object.
         */
        public IType type;
        public IInfo info;

        public Data() {
        }

        @Override
        public IInfo getInfo() {
            return info;
        }

        @Override
        public IType getType() {
            return type;
        }

        @Override
        public void setInfo(IInfo info) {
            this.info = info;
        }

        @Override
        public void setType(IType type) {
            this.type = type;
        }

        public Data(IType type, IInfo info) {
            this.type = type;
            this.info = info;
        }
    }
}
