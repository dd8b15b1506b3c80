/*
 * Spring Boot entry point: main starts the application context, scanning components from this
 * package downward.
 */
package cn.com.qj.bff;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class QjBffApplication {

    public static void main(String[] args) {
        SpringApplication.run(QjBffApplication.class, args);
    }
}
