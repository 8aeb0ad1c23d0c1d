/*
 * Holds three counters for puts, failed gets and successful gets. Each starts at -1, and toString
 * prints all three.
 */
package com.kwad.sdk.utils.stats;

import com.kwad.sdk.commercial.model.BaseRecord;
import com.ksad.json.annotation.KsJson;

@KsJson
public class KvOperationRecord extends BaseRecord {
	
	public int putCount = -1;
	
	public int getFailedCount = -1;
	
	public int getSuccessCount = -1;
	
	@Override
	public String toString() {
		return "KvOperationRecord{" + "putCount=" + putCount +
				", getFailedCount=" + getFailedCount +
				", getSuccessCount=" + getSuccessCount +
				'}';
	}
}
