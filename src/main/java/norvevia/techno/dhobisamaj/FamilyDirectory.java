package norvevia.techno.dhobisamaj;

import fluent.tech.MenuAdapter.FamilyDirectoryAdapter;
import fluent.tech.MenuModel.FamilyDirectoryModel;

import java.util.ArrayList;

/**
 * A family member of another member from the directory (RelationDirectory), read-only, chosen by
 * the int argument "Id" (the fid), read as FamilyView reads it. No edit action.
 */
public class FamilyDirectory extends FamilyView {

	@Override
	protected void show(ArrayList<String[]> records) {
		ArrayList<FamilyDirectoryModel> llist = new ArrayList<FamilyDirectoryModel>();
		for(String[] f: records){
			llist.add(new FamilyDirectoryModel(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10]));
		}
		FamilyDirectoryAdapter familyDirectoryAdapter = new FamilyDirectoryAdapter(getActivity(), llist);
		listView.setAdapter(familyDirectoryAdapter);
		for(FamilyDirectoryModel model: llist){
			model.LoadImage(familyDirectoryAdapter);
		}
	}
}
