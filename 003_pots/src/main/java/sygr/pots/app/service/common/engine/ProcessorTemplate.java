package sygr.pots.app.service.common.engine;

import sygr.pots.app.model.diag.DiagProcess;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.util.Ident;

public class ProcessorTemplate {
	
	// This template is for scalable background processors

	public boolean doIt() {
		return true;
	}
	
	public void setContext(Ident i) {}

	public void pause() {}

	public void restart() {}

	public void reloadConfig(InternalMessage msg) {}

	public void deregister() {}
	
	// at end of infinite life time of 1 thread
	public void destroy() {}
	
	public DiagProcess diagnostics() {
		// default: empty
		DiagProcess ret = new DiagProcess();
		return ret;			
	}
	
}
