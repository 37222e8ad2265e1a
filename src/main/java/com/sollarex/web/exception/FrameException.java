/*
 * Runtime exception whose message may hold numbered placeholders such as {0}, filled from extra
 * arguments. The stack trace recorded by Throwable's constructor is also copied into a text
 * buffer, one frame per entry, each ending in <br/>.
 */
package com.sollarex.web.exception;

public class FrameException extends RuntimeException
{
	
	private String message;
	private StringBuffer stack = new StringBuffer();

	public FrameException(String message)
	{
		setStack();
		this.message = message;
	}

	/**
	 * Example: the message "{0} must exceed {1}" with params "age" and "0" becomes "age must
	 * exceed 0". A call that passes only a message picks the other constructor.
	 */
	public FrameException(String message, String... params)
	{
		int paramsLen = params.length;
		
		setStack();
		
		if(paramsLen != 0)
		{
			for(int i=0;i<paramsLen;i++)
			{
				message = message.replace("{" + i + "}", String.valueOf(params[i]));
			}
			
			this.message = message;
		}
		else
		{
			this.message = message;
		}
	}
	
	private void setStack()
	{
		StackTraceElement[] trace = this.getStackTrace();
		
		for(int i=0;i<trace.length;i++)
		{
			stack.append("\tat " + trace[i] + "<br/>");
		}
	}
	
	public String getMessage(){
		return message;
	}

	public void setMessage(String message){
		this.message = message;
	}
	
}
