/*
 * Serializable holder for a count string and a list of menu entries, both null until set.
 */
package com.rentaRio.cibn_otttv.getnet;

import java.io.Serializable;
import java.util.List;

public class HomeURL_data_childMenus implements Serializable {
	
	public HomeURL_data_childMenus(){
		
	}
	private String count;
	private List<HomeURL_data_childMenus_menu>  menu;
	
	
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}

	public List<HomeURL_data_childMenus_menu> getMenu() {
		return menu;
	}
	public void setMenu(List<HomeURL_data_childMenus_menu> menu) {
		this.menu = menu;
	}
	@Override
	public String toString() {
		// only the first 10 menus are printed
		int strlen = 10;
		// Math.min keeps the later subList end in range: 25 menus give strlen 10, 3 menus give 3,
		// and a null list skips subList and prints null.
		if(menu!=null){
			int maxlen = menu.size();
			strlen = Math.min(maxlen, 10);
		}
		
		return "HomeURL_data_childMenus [menu=" + ((menu!=null)?menu.subList(0, strlen):null) + ", count="
				+ count + "]";
	}
}
