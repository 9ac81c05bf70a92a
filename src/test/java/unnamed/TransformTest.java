/*
 * Runs the getFloorCoordinates query through RunQuery on site.ifc into a temp file, then reads
 * that output back with the IFC2X3 STEP deserializer and checks the placements. The world
 * coordinate system must sit at (10, 20, 30), and Building and Storey must reuse its placement
 * parts. Site and Wall keep their own relative locations. The placement helper reads the model
 * field, so it works only after the test has assigned it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import nz.ac.auckland.cs.RunQuery;

import org.bimserver.emf.IfcModelInterface;
import org.bimserver.emf.MetaDataManager;
import org.bimserver.ifc.step.deserializer.Ifc2x3tc1StepDeserializer;
import org.bimserver.models.ifc2x3tc1.IfcAxis2Placement3D;
import org.bimserver.models.ifc2x3tc1.IfcGeometricRepresentationContext;
import org.bimserver.models.ifc2x3tc1.IfcLocalPlacement;
import org.bimserver.models.ifc2x3tc1.IfcProduct;
import org.junit.Test;

public class TransformTest {
	private IfcModelInterface model;

	private IfcAxis2Placement3D placement(String name) {
		// get() throws when no product has this name, failing the test rather than returning null.
		IfcProduct product = model.getAllWithSubTypes(IfcProduct.class).stream().filter(p -> name.equals(p.getName())).findFirst().get();
		// A cast failure here means the product's placement is not a local placement with a 3D
		// axis placement.
		return IfcAxis2Placement3D.class.cast(IfcLocalPlacement.class.cast(product.getObjectPlacement()).getRelativePlacement());
	}

	@Test
	public void spatialElementsBelowSitesGetTheWorldCoordinateSystem() throws Exception {
		File out = File.createTempFile("out", ".ifc");
		RunQuery.main(new String[] {"com.quavetix.mvdlibtest.getFloorCoordinates", "src/test/resources/site.ifc", out.getPath()});
		MetaDataManager metaDataManager = new MetaDataManager(Files.createTempDirectory("metadata"));
		metaDataManager.init(true);
		Ifc2x3tc1StepDeserializer deserializer = new Ifc2x3tc1StepDeserializer();
		deserializer.init(metaDataManager.getPackageMetaData("ifc2x3tc1"));
		model = deserializer.read(out);

		// The first geometric representation context is taken; get(0) throws if the output has
		// none.
		IfcAxis2Placement3D wcs = IfcAxis2Placement3D.class.cast(model.getAll(IfcGeometricRepresentationContext.class).get(0).getWorldCoordinateSystem());
		assertEquals(Arrays.asList(10., 20., 30.), wcs.getLocation().getCoordinates());
		for (String name : Arrays.asList("Building", "Storey")) {
			// assertSame demands the very same deserialized objects, so the output must reference
			// the world coordinate system's point and directions rather than copies with equal
			// values.
			assertSame(wcs.getLocation(), placement(name).getLocation());
			assertSame(wcs.getAxis(), placement(name).getAxis());
			assertSame(wcs.getRefDirection(), placement(name).getRefDirection());
		}
		assertEquals(Arrays.asList(1., 2., 3.), placement("Site").getLocation().getCoordinates());
		assertEquals(Arrays.asList(0.5, 0.5, 0.5), placement("Wall").getLocation().getCoordinates());
	}
}
