/*
 * Callback receiving a finished request's method name, response text and task id.
 */
package com.ralvavio.ambulancemanager.network;

public interface TaskListner {
	
	public void onTaskFinished(String methodName,String response, int taskId);

}
