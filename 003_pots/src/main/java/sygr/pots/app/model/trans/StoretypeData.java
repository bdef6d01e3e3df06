/*
 * Bundles an EntityRepo and an ExternalHelperUtil as public fields, both null until assigned.
 */
package sygr.pots.app.model.trans;

import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.util.ExternalHelperUtil;

public class StoretypeData {
    public EntityRepo er = null;
    public ExternalHelperUtil ehu = null;
}
