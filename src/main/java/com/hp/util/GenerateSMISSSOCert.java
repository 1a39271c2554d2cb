package com.hp.util;

import com.hp.nss.sso.CertificateHelper;

import java.io.File;
import java.io.PrintWriter;

/**
 * This is the Main class to create HPSMISSSO.cert in config directory.
 * The utility recovers the PEM encoded CV certificate from the local RSM
 * and writes it into a new file.
 */
public class GenerateSMISSSOCert {

	
		/**
		 * Main method will create the certificate file, HPSMISSSO.cert in config directory.
		 */
		public static void main(String[] args){

			String pemEncFileName = "HPSMISSSO.cert";
			PrintWriter pemEncCert = null;
			String fileName = ".";
			String fileSeparator  =System.getProperty("file.separator");
		    String PREF_DIR = fileName + fileSeparator + "config";
	    
			 /* Delete existing file */
			File file = new File(PREF_DIR, pemEncFileName);
			 if( file.exists()){
					
					file.delete();
					file = new File(PREF_DIR, pemEncFileName);
				}
			 
			 
			 try {
				 /* Open the file and write the information */
				 pemEncCert = new PrintWriter(file);
				 
				/* Retrieve the Certificate value*/
				 CertificateHelper.recoverRsmPEMEncodedCVCertificate(pemEncCert);
				 pemEncCert.flush();
				 pemEncCert.close();
				 
			} catch (Exception e) {
				e.printStackTrace();
			}
	 	}
}
