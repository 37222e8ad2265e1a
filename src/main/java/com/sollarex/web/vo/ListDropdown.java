/*
 * Keeps the ordered items of a dropdown control; the list is created on the first add and stays
 * null until then. Items can be added one at a time, in bulk, or built from a label and value, and
 * removed by case-insensitive value or label match, or all at once.
 */
package com.sollarex.web.vo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListDropdown extends AbstractControl {
	private List<ListDropdownItem> items;
	
	public void addItem(ListDropdownItem item) {
		if(items == null) {
			items = new ArrayList<ListDropdownItem>();
		}
		items.add(item);
	}
	
	public void addItem(String label, String value) {
		int i = 0;
		if(items == null) {
			items = new ArrayList<ListDropdownItem>();
		} else {
			// The position is the item count before adding, so with name "city" and two items the
			// new item is named "city2".
			i = items.size();
		}
		
		// item name is the dropdown's name followed by the item's position
		ListDropdownItem item = new ListDropdownItem();
		item.setName(getName() + i);
		item.setLabel(label);
		item.setValue(value);
		addItem(item);
	}
	
	public void addItem(Collection<ListDropdownItem> items) {
		if(this.items == null) {
			this.items = new ArrayList<ListDropdownItem>();
		}
		this.items.addAll(items);
	}
	
	public void removeItemByValue(String value) {
		if(items == null) {
			return;
		}
		// Matches are collected first and removed afterwards, because removing inside the for-each
		// loop would throw ConcurrentModificationException.
		List<ListDropdownItem> removeItemLst = new ArrayList<ListDropdownItem>();
		for(ListDropdownItem item : items) {
			if(item.getValue().equalsIgnoreCase(value)) {
				removeItemLst.add(item);
			}
		}
		items.removeAll(removeItemLst);
	}
	
	public void removeItemByLabel(String label) {
		if(items == null) {
			return;
		}
		List<ListDropdownItem> removeItemLst = new ArrayList<ListDropdownItem>();
		for(ListDropdownItem item : items) {
			if(item.getLabel().equalsIgnoreCase(label)) {
				removeItemLst.add(item);
			}
		}
		items.removeAll(removeItemLst);
	}

	public void removeItemAll() {
		if(items == null) {
			return;
		}
		// A new list is assigned instead of clearing, so a list obtained earlier from getItems
		// keeps its items.
		items = new ArrayList<ListDropdownItem>();
	}
	
	public List<ListDropdownItem> getItems() {
		return items;
	}

	public void setItems(List<ListDropdownItem> items) {
		this.items = items;
	}
}
