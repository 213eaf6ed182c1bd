/*
 * Holds the name and phone values for one record that GridViewMontzh parses and shows.
 */
package cymevia.rdcc.unitsdatabank;

public class Montzh {
	String aname;
	String phone;
		
		public String getaname() {
			return aname;
		}
		public void setaname(String aname) {
			this.aname = aname;
		}
		
		public String getphone() {
			return phone;
		}
		public void setphone(String phone) {
			this.phone = phone;
		}
}
