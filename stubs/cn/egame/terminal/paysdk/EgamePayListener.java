// Stand-in for the telecom pay SDK's result listener (billing is not rebuilt).
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	void paySuccess(Map<String, String> params);

	void payFailed(Map<String, String> params, int errorInd);

	void payCancel(Map<String, String> params);
}
