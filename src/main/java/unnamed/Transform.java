package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.bimserver.models.ifc2x3tc1.IfcAxis2Placement3D;
import org.bimserver.models.ifc2x3tc1.IfcCartesianPoint;
import org.bimserver.models.ifc2x3tc1.IfcDirection;
import org.bimserver.models.ifc2x3tc1.IfcLocalPlacement;
import org.bimserver.models.ifc2x3tc1.IfcObjectDefinition;
import org.bimserver.models.ifc2x3tc1.IfcProduct;
import org.bimserver.models.ifc2x3tc1.IfcRelContainedInSpatialStructure;
import org.bimserver.models.ifc2x3tc1.IfcRelDecomposes;
import org.bimserver.models.ifc2x3tc1.IfcSpatialStructureElement;
import org.eclipse.emf.common.util.EList;

public class Transform {
	public Object transformer(final IfcSpatialStructureElement entity, IfcCartesianPoint origin_point, IfcDirection x_axis, IfcDirection z_axis){
		//This method receives an spatial entity as main parameter
		//Different handling approaches depending on type of the contained element
		//Retrieve the spatial structure
		final EList<IfcRelContainedInSpatialStructure> containsElements = entity.getContainsElements(); 		
		final List<IfcProduct> children = new ArrayList<IfcProduct>();
		for (IfcRelDecomposes relation : entity.getIsDecomposedBy()) {
			for (IfcObjectDefinition part : relation.getRelatedObjects()) {
				if (part instanceof IfcProduct) children.add(IfcProduct.class.cast(part));
			}
		}
		for (IfcRelContainedInSpatialStructure relation : containsElements) {
			children.addAll(relation.getRelatedElements());
		}
		for (IfcProduct child : children) {
			// Only spatial elements are changed and recursed into. Other products
			// are looked at but not modified.
			if (child instanceof IfcSpatialStructureElement){
				final IfcAxis2Placement3D child_placement = IfcAxis2Placement3D.class.cast(IfcLocalPlacement.class.cast(child.getObjectPlacement()).getRelativePlacement());
				// These are the same references, unchanged, so every depth receives the same
				// origin and axes.
				IfcCartesianPoint new_origin_point = origin_point;
				IfcDirection new_x_axis = x_axis;
				IfcDirection new_z_axis = z_axis;

				// The recursion runs before this child is changed. Since nothing here depends
				// on that order, each nested spatial element receives the same values either
				// way.
				transformer(IfcSpatialStructureElement.class.cast(child), new_origin_point, new_x_axis, new_z_axis);

				//************************ Set the child placement to origin_point, x_axis and z_axis
				child_placement.setLocation(origin_point);
				child_placement.setAxis(z_axis);
				child_placement.setRefDirection(x_axis);
				//*****************************************
			}
			else{
				final IfcLocalPlacement child_placement = IfcLocalPlacement.class.cast(child.getObjectPlacement());
				if (child_placement == null){
				}
			}
		}

		// Callers get no result from this, and the work happens through the setters.
		return null;
	}	
}
