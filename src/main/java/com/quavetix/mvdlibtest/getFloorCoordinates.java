package com.quavetix.mvdlibtest;

import java.util.Iterator;
import java.util.List;

import nz.ac.auckland.cs.QueryInterface;

import org.bimserver.emf.IdEObject;
import org.bimserver.emf.IfcModelInterface;
import org.bimserver.emf.IfcModelInterfaceException;
import org.bimserver.models.ifc2x3tc1.IfcAxis2Placement3D;
import org.bimserver.models.ifc2x3tc1.IfcCartesianPoint;
import org.bimserver.models.ifc2x3tc1.IfcDirection;
import org.bimserver.models.ifc2x3tc1.IfcGeometricRepresentationContext;
import org.bimserver.models.ifc2x3tc1.IfcProject;
import org.bimserver.models.ifc2x3tc1.IfcSite;
import org.bimserver.models.ifc2x3tc1.IfcSpatialStructureElement;
import org.bimserver.plugins.ModelHelper;
import org.bimserver.plugins.Reporter;

import unnamed.Transform;

public class getFloorCoordinates implements QueryInterface {
	@Override
	public IfcModelInterface query(IfcModelInterface model, Reporter reporter, ModelHelper modelHelper) throws IfcModelInterfaceException {

		//******************************************* This copies the whole input model
		Iterator<? extends IdEObject> it = model.getValues().iterator();
		while (it.hasNext()) {
			IdEObject thing = it.next();
			modelHelper.copy(thing, false);
		}
		final IfcModelInterface new_model = modelHelper.getTargetModel();
		//*******************************************

		//*************************************** This gets the IfcProject object and the sites of the copied model
		IfcProject project = new_model.getAll(IfcProject.class).get(0);
		List<IfcSite> sites = new_model.getAll(IfcSite.class);

		// World coordinate system of the project's first representation context
		IfcAxis2Placement3D wcs = IfcAxis2Placement3D.class.cast(IfcGeometricRepresentationContext.class.cast(project.getRepresentationContexts().get(0)).getWorldCoordinateSystem());
		// These three objects are passed on as they are, so every placement that gets changed ends
		// up pointing at these same point and direction instances.
		IfcCartesianPoint wcs_origin = wcs.getLocation();
		IfcDirection wcs_x_axis = wcs.getRefDirection();
		IfcDirection wcs_z_axis = wcs.getAxis();


		Transform transform = new Transform();
		// Only the sites are walked from the top, and anything below them is reached through
		// aggregation or containment. Each site's own placement is left as it is.
		for (IfcSite site : sites) {
			transform.transformer(IfcSpatialStructureElement.class.cast(site), wcs_origin, wcs_x_axis, wcs_z_axis);
		}

		// This is the same model as new_model, now holding the changed placements.
		return modelHelper.getTargetModel();
	}
}
