/*
 * Holds two helpers: a port check that decides whether a connection needs SSL, and a debug dump
 * that copies a request ticket stream to tmp/ticket.txt under the app's external files directory,
 * creating that folder first and then handing the stream to a private chunked copy.
 */
package com.cymelia.ippclient.coreIPP

import android.content.Context
import android.util.Log
import com.cymelia.ippclient.IPPService
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object Common {
	private val TAG = "COMMON_IPP"

	// only the HTTPS port requires an SSL connection
	fun isSSLRequestOnly(port: Int): Boolean {
		// True only for IPPService.IPPS_PORT; every other port gives false.
		return port == IPPService.IPPS_PORT
	}

	@Throws(IOException::class)
	@JvmStatic
	fun DumpTicketAndPrintFileToSDCard(
		context: Context?,
		ticket: InputStream,
		document: InputStream?
	) {
		if (context == null) {//check for NULL
			Log.d(TAG, "Context is null")
			return
		}

		val AppDirectory = context.getExternalFilesDir(null)
		// External storage may be unavailable, in which case nothing is written and no error is
		// raised.
		if (AppDirectory == null) {
			Log.d(TAG, "File AppDirectory is null")
			return
		}

		val AppFilesDirPath = AppDirectory.absolutePath + "/tmp"
		val AppFilesDirectory = File(AppFilesDirPath)
		if (!AppFilesDirectory.exists())
			AppFilesDirectory.mkdir()//create if not exists

		// dump ticket
		writeFileToStorage(AppFilesDirectory.absolutePath + "/ticket.txt", ticket)
	}

	@Throws(IOException::class)
	private fun writeFileToStorage(FilePath: String, ticket: InputStream) {
		val itemFile = File(FilePath)
		if (!itemFile.exists())
			itemFile.createNewFile()

		// Opening the stream truncates any earlier ticket.txt; the loop copies 8192-byte chunks
		// until read returns -1 and leaves the input stream open for the caller.
		val out = FileOutputStream(itemFile)
		val buf = ByteArray(8192)
		var len: Int
		while (true) {
			len = ticket.read(buf)
			if (len == -1)
				break
			out.write(buf, 0, len)
		}
		out.flush()
		out.close()
	}
}
