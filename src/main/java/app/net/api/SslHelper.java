/*
 * Builds an SSLSocketFactory and its matching X509TrustManager from optional CA certificate
 * streams and an optional BKS client key store. When CA streams are given, CompositeTrustManager
 * checks the system trust store first and the bundled CAs second; otherwise only the system
 * default trust manager is used. The helper methods print exceptions and return null, which
 * createSslConfig treats as not provided.
 */
package app.net.api;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslHelper {


	public static class TrustAllManager implements X509TrustManager {
		private TrustAllManager() {
		}

		@Override
		public void checkClientTrusted(X509Certificate[] arg0, String arg1)
				throws CertificateException {

        }

		@Override
		public void checkServerTrusted(X509Certificate[] arg0, String arg1)
				throws CertificateException {

        }

		@Override
		public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
		}
	}
	
	/**
	 * Holds both the socket factory and the trust manager that initialized it, as
	 * OkHttpClient.Builder.sslSocketFactory(factory, trustManager) needs both.
	 */
	public static class SslConfig{
		public SSLSocketFactory socketFactory;
		public X509TrustManager trustManager;
	}
	
	/**
	 * Null or empty casIn, or certificates that fail to load, give system default trust. A null
	 * clientIn or password gives null key managers. Algorithm and key store errors become
	 * AssertionError.
	 */
	public static SslConfig createSslConfig(InputStream[] casIn,InputStream clientIn,String password){
		SslConfig result=new SslConfig();
		try {
			TrustManager[] certificates = createTrustManagers(casIn);

			KeyManager[] keyManagers=createKeyManagers(clientIn,password);
			 
			SSLContext sslContext = SSLContext.getInstance("TLS");

			// With CAs loaded, the first X509TrustManager of the custom store becomes the fallback
			// inside CompositeTrustManager.
			X509TrustManager trustManager = certificates != null ? new CompositeTrustManager(findX509TrustManager(certificates)) : createDefaultTrustManager();
			
			// The same trust manager instance is stored in the result, so OkHttp validates with
			// exactly what the context uses; a null random source makes the context use its
			// default.
			sslContext.init(keyManagers, new TrustManager[] {trustManager}, null); 

			result.socketFactory=sslContext.getSocketFactory();
			result.trustManager=trustManager;
		} catch (NoSuchAlgorithmException e) {
			throw new AssertionError(e);
		} catch (KeyManagementException e) {
			throw new AssertionError(e);
		} catch (KeyStoreException e) {
			throw new AssertionError(e);
		}
		 
		return result;
	}

	/**
	 * 未指定证书时使用系统默认证书校验服务端
	 */
	private static X509TrustManager createDefaultTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
		// Initializing with a null KeyStore loads the platform's default CA store.
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init((KeyStore) null);
		return findX509TrustManager(factory.getTrustManagers());
	}
	
	/**
	 * 
	 * @param clientIn 包含了客户端证书以及私钥
	 * @param keyPassword 密钥密码
	 */
	private static KeyManager[] createKeyManagers(InputStream clientIn,String keyPassword){
		        // Both the stream and the password are required. Any failure is printed and null
		        // returned, so the connection proceeds without these client keys.
		        if (clientIn != null && keyPassword!=null) {  
		            try {  
		                KeyStore keyStore = KeyStore.getInstance("BKS");
		                // The same password unlocks the BKS store and recovers its private key
		                // below.
		                keyStore.load(clientIn, keyPassword.toCharArray());  
		                KeyManagerFactory  keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		                keyManagerFactory.init(keyStore,keyPassword.toCharArray());  
		                return keyManagerFactory.getKeyManagers();
		            } catch (java.security.KeyStoreException e) {  
		                e.printStackTrace();  
		            } catch (NoSuchAlgorithmException e) {  
		                e.printStackTrace();  
		            } catch (UnrecoverableKeyException e) {  
		                e.printStackTrace();  
		            } catch (CertificateException e) {  
		                e.printStackTrace();  
		            } catch (IOException e) {  
		                e.printStackTrace();  
		            }catch (Exception e) {  
			                e.printStackTrace();  
			        } 
		        }
		        
		        return null;

	}
	
	private static X509TrustManager findX509TrustManager(TrustManager[] ts){
		// Returns the first X509TrustManager in the array, or null if there is none.
		for(TrustManager t:ts){
			if(t instanceof X509TrustManager) return (X509TrustManager) t;
		}
		
		return null;
	}
	
	private static TrustManager[] createTrustManagers(InputStream... ins){
		// Each stream is parsed as one X.509 certificate and stored under the aliases "0", "1" and
		// so on, then closed. Any failure returns null.
		if (ins != null && ins.length> 0) {  
            try {  
			  CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
			  KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			  // Loading null creates an empty in-memory store, which must happen before entries
			  // can be set.
			  keyStore.load(null);
			  int index=0;
			  for(InputStream in:ins){
				  keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(in));
				  if (in != null) {      
		                try {  
		                    in.close(); 
		                } catch (IOException ignored) {}   
		            }  
			  }
			  TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			  trustManagerFactory.init(keyStore);
			  
			  return trustManagerFactory.getTrustManagers();
                
            } catch (NoSuchAlgorithmException e) {  
                e.printStackTrace();  
            } catch (CertificateException e) {  
                e.printStackTrace();  
            } catch (KeyStoreException e) {  
                e.printStackTrace();  
            } catch(Exception e) {  
	            e.printStackTrace();  
	        } 
		}
		 
		return null;
	}
	
	/**
     * 除了使用指定证书验证服务端身份，还要使用默认证书
     * 用于实现客户端访问其他https api时承认CA和自签名证书两种情况
     */
    public static class CompositeTrustManager implements X509TrustManager {
        private X509TrustManager defaultTrustManager;
        private X509TrustManager customTrustManager;

        public CompositeTrustManager(X509TrustManager customTrustManager) throws NoSuchAlgorithmException, KeyStoreException {
            // 获取默认安全证书管理对象
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The system default trust manager is captured once, when the composite is
            // constructed.
            defaultTrustManager = getX509TrustManager(factory.getTrustManagers());
            // 获取自定义安全证书
            this.customTrustManager = customTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            // no-op
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // The system CAs are tried first, and the bundled CAs only if that check throws. A
            // chain signed by a public CA passes on the first check; one signed by a bundled
            // private CA passes on the second. If both fail, the custom manager's exception ends
            // the handshake.
            try {
                defaultTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                // 再使用自定义CA证书进行验证
                customTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Public wrapper so callers can pick the X509 manager from a TrustManagerFactory's result.
     */
    public static X509TrustManager getX509TrustManager(TrustManager[] trustManagers){
        return findX509TrustManager(trustManagers);
    }
    
    public class AllowAllHostnameVerifier implements HostnameVerifier {

        private AllowAllHostnameVerifier() {
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }
}
