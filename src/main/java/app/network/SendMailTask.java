package app.network;

import android.os.AsyncTask;

import com.CaltaRex.Family.UtilClass.AppConstant;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Mails subject and body from AppConstant.senderMail to AppConstant.recipientMail through the SMTP
 * server of the settings MAIL_SMTP_HOST and MAIL_SMTP_PORT. The caller calls execute; a failure
 * is only printed.
 */
public class SendMailTask extends AsyncTask<Void, Void, Void> {
    String subject;
    String body;

    public SendMailTask(String subject, String body) {
        this.subject = subject;
        this.body = body;
    }

    static String setting(String name, String defaultValue) {
        String value = System.getenv(name);
        return value == null ? defaultValue : value;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        try {
            Properties properties = new Properties();
            properties.put("mail.smtp.host", setting("MAIL_SMTP_HOST", "127.0.0.1"));
            properties.put("mail.smtp.port", setting("MAIL_SMTP_PORT", "3025"));
            properties.put("mail.smtp.auth", "true");
            Session session = Session.getInstance(properties, new javax.mail.Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(AppConstant.senderMail, AppConstant.mailPassword);
                }
            });

            Message message = new MimeMessage(session);
            message.setFrom(new InternetAddress(AppConstant.senderMail));
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(AppConstant.recipientMail));
            message.setSubject(subject);
            message.setText(body);
            Transport.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
