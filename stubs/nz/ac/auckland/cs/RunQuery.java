// Stand-in for the query engine host: loads a query class by name, runs it on an IFC2X3 STEP file and writes the result.
package nz.ac.auckland.cs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.bimserver.emf.IfcModelInterface;
import org.bimserver.emf.MetaDataManager;
import org.bimserver.emf.PackageMetaData;
import org.bimserver.ifc.BasicIfcModel;
import org.bimserver.ifc.step.deserializer.Ifc2x3tc1StepDeserializer;
import org.bimserver.ifc.step.serializer.Ifc2x3tc1StepSerializer;
import org.bimserver.plugins.ModelHelper;
import org.bimserver.plugins.Reporter;

public class RunQuery {
	public static void main(String[] args) throws Exception {
		MetaDataManager metaDataManager = new MetaDataManager(Files.createTempDirectory("metadata"));
		metaDataManager.init(true);
		PackageMetaData packageMetaData = metaDataManager.getPackageMetaData("ifc2x3tc1");
		Ifc2x3tc1StepDeserializer deserializer = new Ifc2x3tc1StepDeserializer();
		deserializer.init(packageMetaData);
		IfcModelInterface model = deserializer.read(new File(args[1]));
		QueryInterface query = QueryInterface.class.cast(Class.forName(args[0]).getDeclaredConstructor().newInstance());
		Reporter reporter = new Reporter() {
			public void error(Throwable error) { System.err.println("error: " + error); }
			public void warning(String warning) { System.err.println("warning: " + warning); }
			public void info(String info) { System.err.println("info: " + info); }
		};
		IfcModelInterface result = query.query(model, reporter, new ModelHelper(metaDataManager, new BasicIfcModel(packageMetaData, null)));
		Ifc2x3tc1StepSerializer serializer = new Ifc2x3tc1StepSerializer(null);
		serializer.init(result, null, true);
		try (OutputStream out = new FileOutputStream(args[2])) {
			serializer.writeToOutputStream(out, null);
		}
	}
}
